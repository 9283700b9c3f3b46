/*
 * Action strings used as keys when tasks are registered with the task manager; the service
 * registers a task only under LANDSCAPE.
 */
package com.syneren.media.process.image.bean

object ProcessActionNames {
    const val COMIC = "comic"
    const val LANDSCAPE = "landscape"
    const val NOSTALGIC = "nostalgic"
    const val SKETCH = "sketch"
}
