/*
 * Event parameters that describe themselves as one string.
 */
package com.alreza;

public interface IProcessorEventParams {
	String GetParamsDescription();
}
