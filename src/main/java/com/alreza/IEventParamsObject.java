/*
 * An event value that can render itself as a string.
 */
package com.alreza;

public interface IEventParamsObject {
	String getValueAsString();
}
