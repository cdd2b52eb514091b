package com.zentanex.audiomanager

enum class D(val d: Int)   // Conatants used in memory Operations
{  size64K(65536),size4K(4096),size64B(64),size128B(128), BlockBit(32768),
    pushStart(192),pushEnd(207)
}
