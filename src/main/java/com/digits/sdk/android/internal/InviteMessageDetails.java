/*
 * Declares an empty package-private class with no members.
 */
package com.digits.sdk.android.internal;

class InviteMessageDetails {}
