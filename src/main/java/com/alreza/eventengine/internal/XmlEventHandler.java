package com.alreza.eventengine.internal;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that appends one TimedEvent per "event" element to the caller's list, using its id
 * and time attributes.
 */
public class XmlEventHandler extends DefaultHandler
{
	private static String TAG = "XmlEventHandler";
	
	private final String XML_EVENT = "event";
	private final String XML_ID = "id";
	private final String XML_TIME = "time";

	private ArrayList<TimedEvent> events;

	public XmlEventHandler(ArrayList<TimedEvent> eventList)
	{
		events = eventList;
	}
	
	@Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
	{
		// Matches on the local name and ignores case.
		if (localName.equalsIgnoreCase(XML_EVENT))
		{
			TimedEvent te = new TimedEvent();
			te.eventData = atts.getValue(XML_ID);
			String time = atts.getValue(XML_TIME);
			// A missing or non-numeric time drops the element, logged as an invalid one is.
			try
			{
				double timedouble = Double.parseDouble(time);
				te.eventTime = (long)(timedouble * 1000);  // Event time is given in seconds, convert to ms
				// Keeps an event only if its id is non-empty and its time is above 0 ms. For
				// example, 0.0004 s truncates to 0 and is dropped.
				if (te.eventData != null && te.eventData.length() > 0 && te.eventTime > 0)
				{
					events.add(te);
				}
				else
				{
					com.alreza.log.Logger.wtf(TAG, "Invalid id or time in timed event XML: "+atts);
				}
			} catch (Exception e) {
				com.alreza.log.Logger.wtf(TAG, "Invalid id or time in timed event XML: "+atts);
			}
		}
    } // public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
}
