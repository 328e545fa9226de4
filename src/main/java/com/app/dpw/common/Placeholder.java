/*
 * Declares an empty package-private class with no members.
 */
package com.app.dpw.common;

class Placeholder {
}
