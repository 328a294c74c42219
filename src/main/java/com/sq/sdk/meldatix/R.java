package com.sq.sdk.meldatix;

public final class R {
	
	public final static class string{
		/* 应用名称 */
        public static final int app_name      = 0x7f050023;
	}
}
