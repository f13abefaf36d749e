/*
 * Declares no constants, so no attribute resource IDs are reachable here.
 */
package com.taltavo.babylearn;

public final class R$attr {
}
