package com.alreza;

import java.util.LinkedHashMap;

/**
 * Java copy of a native dictionary event. Entries keep the native iteration order; a value with
 * no Java conversion is left out.
 */
public class DictionaryEventParams extends ProcessorEventParams {

	public LinkedHashMap<String, IEventParamsObject> mParamsObjects = new LinkedHashMap<String, IEventParamsObject>();

	public DictionaryEventParams(DictionaryEventParamsNative eventParams, long timeStamp) {
		super(timeStamp);
		// The native object holds the cursor, so the walk runs Begin, then NotEnd / read / Next.
		eventParams.Begin();
		while (eventParams.NotEnd()) {
			IEventParamsObject value = NativeEventParamsObject.fromNative(eventParams.GetCurrentValue());
			if (value != null)
				mParamsObjects.put(eventParams.GetCurrentKey(), value);
			eventParams.NextParamsObject();
		}
	}

	/**
	 * One "key=value" line per entry, e.g. "sampleRate=44100\n".
	 */
	@Override
	public String GetParamsDescription() {
		String description = "";
		for (String key : mParamsObjects.keySet()) {
			description = description.concat(key + "=" + mParamsObjects.get(key).getValueAsString() + "\n");
		}
		return description;
	}
}
