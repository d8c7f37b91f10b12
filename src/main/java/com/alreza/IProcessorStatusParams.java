/*
 * Status parameters that describe themselves as one string.
 */
package com.alreza;

public interface IProcessorStatusParams {
	String GetDescription();
}
