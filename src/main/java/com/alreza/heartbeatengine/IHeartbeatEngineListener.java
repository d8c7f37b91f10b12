/*
 * Listener for heartbeat engine results, with one callback for each beat time and one for errors,
 * plus the cycle enum used to describe beats.
 */
package com.alreza.heartbeatengine;

import com.alreza.IEngineListener;

public interface IHeartbeatEngineListener extends IEngineListener{

	/**
	 * Represent the acceptable values for the heartbeat cycle.
	 */
	public enum HeartbeatCycle {
		ISHeartbeatCycleUnknown(null),
		ISHeartbeatCycleDaily("Daily"),
		ISHeartbeatCycleWeekly("Weekly"),
		ISHeartbeatCycleMonthly("Monthly"),
		ISHeartbeatCycleQuarterly("Quarterly"),
		ISHeartbeatCycleAnnual("Annual");
		public String cycleString;

		HeartbeatCycle(String aCycleString){
			cycleString = aCycleString;
		}

		/**
		 * Convert string to enum of cycle type.
		 */
		public static HeartbeatCycle cycleFromString(String aCycle) {
			// Matching is exact and case-sensitive: "Weekly" gives ISHeartbeatCycleWeekly, while
			// "weekly", null or unknown text fall back to ISHeartbeatCycleUnknown, whose null
			// cycleString is skipped.
			HeartbeatCycle result = null;
			if(aCycle != null)
			{
				for (HeartbeatCycle cycle : HeartbeatCycle.values()) {
					if (cycle.cycleString != null && cycle.cycleString.equals(aCycle)) {
						result = cycle;
						break;
					}
				}
			}
			if (result == null) {
				result = ISHeartbeatCycleUnknown;
			}
			return result;
		}

	};

	void onHBEngineDidBeatAtTime(BeatAtTimeParams aParams);
	void onHBEngineDidFailWithError(HeartbeatError error);

}
