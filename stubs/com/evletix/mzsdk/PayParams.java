// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: an order to pay.
package com.evletix.mzsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayParams {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void setProductId(String productId) { values.put("productId", productId); }
	public void setProductName(String productName) { values.put("productName", productName); }
	public void setProductDesc(String productDesc) { values.put("productDesc", productDesc); }
	public void setPrice(int price) { values.put("price", price); }
	public void setRatio(int ratio) { values.put("ratio", ratio); }
	public void setServerName(String serverName) { values.put("serverName", serverName); }
	public void setServerId(String serverId) { values.put("serverId", serverId); }
	public void setRoleId(String roleId) { values.put("roleId", roleId); }
	public void setRoleName(String roleName) { values.put("roleName", roleName); }
	public void setVip(String vip) { values.put("vip", vip); }
	public void setExtension(String extension) { values.put("extension", extension); }
	public void setPayNotifyUrl(String payNotifyUrl) { values.put("payNotifyUrl", payNotifyUrl); }
	public void setCheck(String check) { values.put("check", check); }

	@Override
	public String toString() {
		return "PayParams" + values;
	}
}
