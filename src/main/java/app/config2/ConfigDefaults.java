/*
 * Declares an abstract subclass of InputFieldDefaults that adds no members.
 */
package app.config2;

public abstract class ConfigDefaults extends InputFieldDefaults {}
