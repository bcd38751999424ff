/*
 * A final public class with no declared fields, constructors or methods.
 */
package com.sytetro.tattoo.photoeditor;

public final class EmptyHolder {
}
