package yinzLiveActivities

import android.content.Context

/**
 * Live activities (game updates pushed to the lock screen). They need push delivery, which is not part of this
 * build: the helper only holds the context it is made with.
 */
class LiveActivitiesHelper_impl(val context: Context)
