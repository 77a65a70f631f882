/*
 * Shared test helpers: string lookup, waiting on the main looper, and reading analytics events.
 * markEvents and lastEvent share eventsBefore, so each test only sees the events it sent itself.
 */
package com.calnovo.baseapplication

import analytics.AnalyticsSink
import com.calnovo.baseapplication.settings.app

/**
 * Looks up a string resource through the test application.
 */
fun str(id: Int): String = app.getString(id)

/** Idles the main looper until [condition] holds; fails on timeout. */
fun await(condition: () -> Boolean) = check(AppStart.idleUntil(condition = condition)) { "Timed out" }

/**
 * Index into AnalyticsSink.events where the current test's events start; it is reset by
 * markEvents.
 */
private var eventsBefore = 0

/** Called before each test: [lastEvent] then sees only the events sent after. */
fun markEvents() {
    // Events are counted, not cleared, so the events sent earlier stay in the sink and only the
    // starting index moves.
    eventsBefore = AnalyticsSink.events.size
}

/** The params of the last analytics event since [markEvents] named by the string resource [nameId]. */
fun lastEvent(nameId: Int): Map<String, String> = AnalyticsSink.events.drop(eventsBefore).last { it.name == str(nameId) }.params

/** Params as an event carries them, each key given by its string resource id. */
fun params(vararg entries: Pair<Int, String>) = entries.associate { str(it.first) to it.second }
