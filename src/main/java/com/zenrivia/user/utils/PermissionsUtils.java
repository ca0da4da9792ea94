/*
 * Declares PermissionsUtils, a public class with no fields or methods.
 */
package com.zenrivia.user.utils;

public class PermissionsUtils {
}
