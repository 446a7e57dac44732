/*
 * Declares an empty class with no fields or methods.
 */
package com.bramerel.icecube;

public class UserDetails {
}
