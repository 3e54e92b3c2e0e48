/*
 * Declares an empty class with no members and no behavior.
 */
package com.elvemex.dream9sdk;

public class PermissionsActivity  {
}
