/*
 * Empty class with no fields or methods beyond those of Object.
 */
package com.ralnerel.water.domain;

public class LoginEvent {
}
