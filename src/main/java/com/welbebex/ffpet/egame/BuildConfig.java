package com.welbebex.ffpet.egame;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
