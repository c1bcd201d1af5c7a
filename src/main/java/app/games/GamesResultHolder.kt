/*
 * Holds one of several record shapes, chosen by the constructor and recorded in `type`, all
 * sharing the fields `statusCode`, `data` and `extra` with a different meaning for each shape. The
 * shapes are a log tag with its lowest loggable level, a capped failure list, a synchronized map
 * of tagged lifecycle callbacks, a consent status, per-time-span leaderboard scores read from a
 * DataHolder, and a resolution task listener. Each method casts the shared fields to what one
 * constructor stored, so it only works on an instance built by that constructor. For the callback
 * map, restoreState sets `statusCode` to 1, and later putCallback calls then also post the new
 * callback to the main looper.
 */
package app.games

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import callbacks.ErrorCallback
import callbacks.TaskCompleteListener
import checks.Conditions
import collection.CompactMap
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.internal.consent_sdk.o_2
import com.google.android.gms.internal.games_v2.L_2
import com.google.android.gms.internal.games_v2.Q_2
import com.google.android.gms.internal.games_v2.U_2
import com.google.android.gms.internal.games_v2.t_2
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import compat.FileSystemCompat
import app.core.DispatchHolder
import resolution.ResolutionResult
import scores.ScoreResult
import java.nio.file.FileSystemException
import java.nio.file.Path
import java.util.Collections

class GamesResultHolder : TaskCompleteListener {

    /**
     * Selects the shape and fixes how the three untyped fields below must be cast: 1 is a log tag,
     * 3 is consent, 5 is a resolution listener, 7 is a failure list and 8 is leaderboard scores.
     */
    val type: Int
    var statusCode: Int = 0
    var data: Any? = null
    var extra: Any? = null

    constructor (tag: String, additionalTags: Array<String>) {
        type = 1
        extra = if (additionalTags.isEmpty()) {
            ""
        } else {
            // Builds a bracketed prefix such as "[x,y] " from ["x","y"]; the comma is only added
            // once the buffer holds more than the opening bracket.
            val sb = StringBuilder()
            sb.append('[')
            for (additionalTag in additionalTags) {
                if (sb.length > 1) {
                    sb.append(",")
                }
                sb.append(additionalTag)
            }
            sb.append("] ")
            sb.toString()
        }
        data = tag
        // The length check runs after `data` and `extra` are assigned, but the exception still
        // aborts construction.
        if (tag.length > 23) {
            throw IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23))
        }
        // lowest level that is loggable for this tag
        var level = Log.VERBOSE
        // Stops at the first level Log.isLoggable accepts; if none is accepted, `statusCode` ends
        // one past Log.ASSERT.
        while (level <= Log.ASSERT && !Log.isLoggable(data as String, level)) level++
        statusCode = level
    }

    constructor (type: Int) {
        this.type = type
        // Type 7 backs addFailure, and every other type backs the tagged callback methods.
        when (type) {
            7 -> {
                data = ArrayList<Any>()
            }
            else -> {
                data = Collections.synchronizedMap(CompactMap<String, SuccessListener>())
                statusCode = 0
            }
        }
    }

    constructor (statusCode: Int, statusResolution: ConsentInformation.PrivacyOptionsRequirementStatus?, o: o_2?) {
        type = 3
        this.statusCode = statusCode
        data = statusResolution
        extra = o
    }

    constructor (type: Int, flag: Boolean) {
        this.type = type
    }

    constructor (dataHolder: DataHolder) {
        type = 8
        var i: Int
        val count = dataHolder.e
        val windowArr = dataHolder.d
        statusCode = count
        extra = SparseArray<Any?>()
        val rowCount = dataHolder.h
        // Passes whether the holder has exactly three rows to Conditions.check, matching the three
        // time spans toString prints.
        Conditions.check(rowCount == 3)
        i = 0
        var row = 0
        while (i < rowCount) {
            row = dataHolder.getWindowIndex(i)
            if (i == 0) {
                dataHolder.getString("leaderboardId", 0, row)
                // The player id is read only from the first row's window.
                data = dataHolder.getString("playerId", 0, row)
                i = 0
            }
            if (!dataHolder.getBoolean("hasResult", i, row)) {
                // rows without a result are skipped
                i++
                continue
            }
            dataHolder.q0(i, "rawScore")
            // The raw score is read from the row's window using the column index stored under
            // "rawScore".
            val rawScore: Long = windowArr[row].getLong(i, dataHolder.c.getInt("rawScore"))
            val formattedScore: String? = dataHolder.getString("formattedScore", i, row)
            val scoreTag: String? = dataHolder.getString("scoreTag", i, row)
            val newPersonalBest: Boolean = dataHolder.getBoolean("newBest", i, row)
            val scoreResult = ScoreResult(rawScore, formattedScore, scoreTag, newPersonalBest)
            dataHolder.q0(i, "timeSpan")
            val timeSpan = windowArr[row].getInt(i, dataHolder.c.getInt("timeSpan"))
            (extra as SparseArray<Any>).put(timeSpan, scoreResult)
            i++
        }

    }

    constructor (i: Int, s: String, list: ArrayList<*>, otherList: ArrayList<*>) {
        type = 2
        statusCode = i
        extra = s
        data = list
    }

    constructor (callback: t_2, callbackStatus: ErrorCallback, statusCode: Int) {
        type = 5
        data = callback
        extra = callbackStatus
        this.statusCode = statusCode
    }

    override fun onComplete(task: Task<*>) {
        // Both a task for which f() returns false and an unsuccessful result end in the same c
        // call with `statusCode`; only a successful result reaches b.
        if (!task.f()) {
            val error: Exception? = task.exception
            L_2.f(error)
            L_2.m("GamesApiManager", "Resolution failed", error)
            (data as t_2).c(extra as ErrorCallback?, statusCode, null, false, true)
            return
        }
        val result: ResolutionResult = (task.result as ResolutionResult)
        if (result.successful) {
            L_2.g("GamesApiManager", "Resolution successful")
            val intent: Intent = result.intent
            val taskResult = Q_2(statusCode, U_2(intent))
            (data as t_2).b(extra as ErrorCallback?, taskResult)
            return
        }
        L_2.g("GamesApiManager", "Resolution attempt was canceled")
        (data as t_2).c(extra as ErrorCallback?, statusCode, null, false, true)
    }

    fun addFailure(e: Exception) {
        // Counts every failure, including those dropped once the list holds 64; for example, 70
        // calls leave `statusCode` at 70 and the list at 64.
        statusCode++
        val failures = data as ArrayList<Exception>
        if (failures.size < 64) {
            var failure: Exception = e
            val path = extra as Path?
            if (path != null) {
                FileSystemCompat.ensureLoaded()
                failure = FileSystemCompat.newFileSystemException(path.toString()).initCause(e) as FileSystemException
            }
            failures.add(failure)
        }
    }

    fun restoreState(bundle: Bundle?) {
        // A nonzero `statusCode` makes later putCallback calls post the new callback to the main
        // looper.
        statusCode = 1
        extra = bundle
        for (entry in (data as Map<String, SuccessListener>).entries) {
            // Each callback receives the sub-bundle saved under its own tag, or null when no
            // bundle is given.
            entry.value.onCreate(bundle?.getBundle(entry.key))
        }
    }

    fun putCallback(tag: String, callback: SuccessListener) {
        // A duplicate tag throws, so an existing callback is never replaced.
        if ((data as MutableMap<String, SuccessListener>).containsKey(tag)) {
            throw IllegalArgumentException("LifecycleCallback with tag $tag already added to this fragment.")
        }
        (data as MutableMap<String, SuccessListener>)[tag] = callback
        // Callbacks added before restoreState are only reached through its loop, not posted here.
        if (statusCode > 0) {
            com.google.android.gms.internal.common.c(Looper.getMainLooper(), 0).post(CallbackRunnable(this, callback, tag, 0))
        }
    }

    fun saveState(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        for (entry in (data as Map<String, SuccessListener>).entries) {
            // Each callback writes into its own fresh Bundle, stored under the same key
            // restoreState reads back.
            val callbackState = Bundle()
            entry.value.onSaveInstanceState(callbackState)
            bundle.putBundle(entry.key, callbackState)
        }
    }

    override fun toString(): String {
        if (type == 8) {
            val toStringHelper = DispatchHolder(this)
            toStringHelper.appendKeyValue(data as String?, "PlayerId")
            toStringHelper.appendKeyValue(statusCode, "StatusCode")
            // Time spans 0 to 2 are labelled DAILY, WEEKLY and ALL_TIME; a span with no stored
            // result, such as a skipped row, prints as "null".
            for (i in 0..2) {
                val scoreResult: ScoreResult? = (extra as SparseArray<ScoreResult>).get(i)
                val timeSpanString: String = when (i) {
                    0 -> "DAILY"
                    1 -> "WEEKLY"
                    2 -> "ALL_TIME"
                    else -> throw IllegalArgumentException("Unknown time span " + i)
                }
                toStringHelper.appendKeyValue(timeSpanString, "TimesSpan")
                toStringHelper.appendKeyValue(if (scoreResult == null) "null" else scoreResult.toString(), "Result")
            }
            return toStringHelper.toString()
        }
        return super.toString()
    }

}
