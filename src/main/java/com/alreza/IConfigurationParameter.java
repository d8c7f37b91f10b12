/*
 * A named configuration value that can render itself as text.
 */
package com.alreza;

public interface IConfigurationParameter {
	String getName();

	String getValueAsString();
}
