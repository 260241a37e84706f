// Stand-in for the channel SDK (com.evletix.mzsdk), which can't be had: a role's data.
package com.evletix.mzsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserExtraData {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void setDataType(int dataType) { values.put("dataType", dataType); }
	public void setServerID(int serverID) { values.put("serverID", serverID); }
	public void setServerName(String serverName) { values.put("serverName", serverName); }
	public void setRoleID(String roleID) { values.put("roleID", roleID); }
	public void setRoleName(String roleName) { values.put("roleName", roleName); }
	public void setProfessionId(String professionId) { values.put("professionId", professionId); }
	public void setProfession(String profession) { values.put("profession", profession); }
	public void setGender(String gender) { values.put("gender", gender); }
	public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
	public void setMoneyNum(int moneyNum) { values.put("moneyNum", moneyNum); }
	public void setFightValue(String fightValue) { values.put("fightValue", fightValue); }
	public void setVIP(String vip) { values.put("vip", vip); }
	public void setPartyId(String partyId) { values.put("partyId", partyId); }
	public void setPartyName(String partyName) { values.put("partyName", partyName); }
	public void setPartyRoleId(String partyRoleId) { values.put("partyRoleId", partyRoleId); }
	public void setPartyRoleName(String partyRoleName) { values.put("partyRoleName", partyRoleName); }
	public void setFriendlist(String friendlist) { values.put("friendlist", friendlist); }

	@Override
	public String toString() {
		return "UserExtraData" + values;
	}
}
