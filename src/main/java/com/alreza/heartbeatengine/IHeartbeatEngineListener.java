package com.alreza.heartbeatengine;

import com.alreza.IEngineListener;

public interface IHeartbeatEngineListener extends IEngineListener{

	/**
	 * Represent the acceptable values for the heartbeat cycle.
	 */
	public enum HeartbeatCycle {
		/**
		 * Null string means this value never matches in cycleFromString; it is only returned as
		 * the fallback.
		 */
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
			HeartbeatCycle tresult = null;
			if(aCycle != null)
			{
				for (HeartbeatCycle vIterator : HeartbeatCycle.values()) {
					if (vIterator.cycleString != null && vIterator.cycleString.equals(aCycle)) {
						tresult = vIterator;
						break;
					}
				}
			}
			if (tresult == null) {
				tresult = ISHeartbeatCycleUnknown;
			}
			return tresult;
		}

	};

	void onHBEngineDidBeatAtTime(BeatAtTimeParams aParams);
	void onHBEngineDidFailWithError(HeartbeatError error);

}
