package com.taltavo.babylearn;

public final class R {
}
