package ai.ixsabex.pipeline.component

/**
 * Pipeline component can implement this component if it supports real-time mode.
 */
interface RealtimeComponent
