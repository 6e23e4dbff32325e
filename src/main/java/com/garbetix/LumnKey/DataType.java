package com.garbetix.LumnKey;

/**
 * Data types shared by the screens.
 */
public class DataType {
	/** The lamp's config: on and off times and the timeout. */
	public static class ConfigData_t {
		/**
		 * Every field is zero until a screen stores picked values.
		 */
		public int mStartHour,mStartMinute;
		public int mStopHour,mStopMinute;
		public int mTimeout;
	}
}
