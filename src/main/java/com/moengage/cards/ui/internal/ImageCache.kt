package com.moengage.cards.ui.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.FileManager
import com.moengage.core.internal.utils.CoreUtils

class ImageCache(private val context: Context, private val sdkInstance: SdkInstance) {
    private val tag = "CardsUI_1.1.2_ImageCache"

    private val fileManager = FileManager(context, sdkInstance)

    private val memoryCache: LruCache<String, Bitmap>

    init {
        // Get the maximum available VM memory in kilobytes,
        // exceeding this amount will throw an Out of Memory exception
        val maxMemory = Runtime.getRuntime().maxMemory().div(1024).toInt()
        // Capacity is an eighth of the VM heap limit in kilobytes, so a 256 MB limit gives 32,768.
        memoryCache = object : LruCache<String, Bitmap>(maxMemory / 8) {
            // Entries are measured in kilobytes to match the cache size unit.
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                // Integer division counts a bitmap under 1,024 bytes as 0 KB, so it takes no room
                // in the cache.
                return bitmap.byteCount / 1024
            }
        }
    }

    fun getImageFromInMemoryCache(imageUrl: String): Bitmap? {
        return memoryCache.get(imageUrl)
    }

    fun getImageFromFileCache(cardId: String, imageUrl: String): Bitmap? {
        try {
            // The MD5 of the URL names the file, matching the name cacheImage writes under the
            // same card directory.
            val fileName = CoreUtils.getMd5FromString(imageUrl)
            return if (fileManager.fileExistsInDirectory(cardId, fileName)) {
                BitmapFactory.decodeFile(fileManager.getPathForFile(cardId, fileName))
            } else {
                null
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag getImageFromFileCache() : " }
        }
        return null
    }

    fun cacheImage(imageUrl: String, bitmap: Bitmap, cardId: String) {
        try {
            // The memory entry goes in before the file save, so it stays cached even if saving
            // fails.
            memoryCache.put(imageUrl, bitmap)
            fileManager.saveImageFile(cardId, CoreUtils.getMd5FromString(imageUrl), bitmap)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag cacheImage() : " }
        }
    }
}
