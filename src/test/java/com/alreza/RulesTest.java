/*
 * Checks rules that run without the native library or Robolectric. These are token state
 * descriptions, heartbeat cycle parsing, beat time rounding and splitting, timed event ordering,
 * and how values read as strings.
 */
package com.alreza;

import static org.junit.Assert.assertEquals;

import com.alreza.TokenEventParams.State;
import com.alreza.eventengine.internal.TimedEvent;
import com.alreza.heartbeatengine.BeatAtTimeParams;
import com.alreza.heartbeatengine.IHeartbeatEngineListener.HeartbeatCycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Rules the jobs rest on that need no native library.
 */
public class RulesTest {

    @Test
    public void tokenStateDescriptionTakesTheLowestSetBit() {
        // When several state bits are set, the lowest one picks the text; here Empty's bit
        // outranks FailedToParse's.
        assertEquals("The Token is empty", State.description(State.Empty.asInt() | State.FailedToParse.asInt()));
        assertEquals("The Token could not be verified",
                State.description(State.FailedVerification.asInt() | State.UnlicensedEngine.asInt()));
        assertEquals("The Token is valid", State.description(State.Valid.asInt() | State.Expired.asInt()));
        // An unknown bit, 1 << 10, gets the same description as no bits at all.
        assertEquals(State.description(0), State.description(1 << 10));
    }

    @Test
    public void heartbeatCycleFromStringFallsBackToUnknown() {
        // Matching is case-sensitive: "weekly" and null both give Unknown.
        assertEquals(HeartbeatCycle.ISHeartbeatCycleWeekly, HeartbeatCycle.cycleFromString("Weekly"));
        assertEquals(HeartbeatCycle.ISHeartbeatCycleUnknown, HeartbeatCycle.cycleFromString("weekly"));
        assertEquals(HeartbeatCycle.ISHeartbeatCycleUnknown, HeartbeatCycle.cycleFromString(null));
    }

    @Test
    public void beatTimeIsRoundedToTenMillisAndSplit() {
        // 1 day, 2 h, 3 min, 4 s and 995 ms rounds up to 5 s exactly.
        long t = ((((1 * 24L + 2) * 60 + 3) * 60) + 4) * 1000 + 995;
        BeatAtTimeParams p = new BeatAtTimeParams(t, HeartbeatCycle.ISHeartbeatCycleDaily, 7);
        assertEquals(Arrays.asList(1L, 2L, 3L, 5L, 0L),
                Arrays.asList(p.mDays, p.mHours, p.mMinutes, p.mSeconds, p.mMillis));
        // 994 ms rounds down to 990, while 995 in the case above rounds up into a whole second.
        assertEquals(990, new BeatAtTimeParams(994, HeartbeatCycle.ISHeartbeatCycleDaily, 7).mMillis);
    }

    @Test
    public void timedEventsSortByTime() {
        // Times are given in seconds and eventTime holds milliseconds: 0.0019 s becomes 1 ms
        // (truncated) and 2.5 s becomes 2500; sorting is ascending by time.
        ArrayList<TimedEvent> events = new ArrayList<TimedEvent>(Arrays.asList(
                new TimedEvent("c", 2.5), new TimedEvent("a", 0.0019), new TimedEvent("b", 1.5)));
        Collections.sort(events);
        assertEquals("a", events.get(0).eventData);
        assertEquals(1, events.get(0).eventTime);
        assertEquals("b", events.get(1).eventData);
        assertEquals(2500, events.get(2).eventTime);
    }

    @Test
    public void booleanValuesReadYesOrNo() {
        // Booleans read as Yes or No, and a parameter built without a value reads as "null".
        assertEquals("Yes", new ConfigurationParameter<Boolean>("record", true) {}.getValueAsString());
        assertEquals("No", new EventParamsObject<Boolean>(false).getValueAsString());
        assertEquals("null", new ConfigurationParameter<Integer>("rate") {}.getValueAsString());
        assertEquals("44100", new EventParamsObject<Integer>(44100).getValueAsString());
    }
}
