package com.zm.bhxy;

public final class R {
	public final static class drawable {
		public final static int app_banner = 0x7f020000;
		public final static int app_icon = 0x7f020001;
	};
	
	public final static class string {
		public final static int app_name = 0x7f030000;
	};
	
	public final static class attr {
	};
	
	public final static class style {
		public final static int UnityThemeSelector = 0x7f040000;
	};
}
