package com.garlemex.creators.features.socialstories

import androidx.core.content.FileProvider

/**
 * The provider doesn't implement any additional feature.
 */
class SocialStoryFileProvider : FileProvider() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
