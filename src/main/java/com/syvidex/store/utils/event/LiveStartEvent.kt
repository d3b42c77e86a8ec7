/*
 * An event that carries only an integer position.
 */
package com.syvidex.store.utils.event

class LiveStartEvent(val position: Int)
