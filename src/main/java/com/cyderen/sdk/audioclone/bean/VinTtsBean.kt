package com.cyderen.sdk.audioclone.bean

import com.cyderen.sdk.core.annotation.NoArg

// ================================= vin tts 状态 ============================================
@NoArg
data class VinTtsBean(val vin: String, val tts: Boolean)
