package ai.ixsabex.model

/**
 * One frame of a session's interaction stack.
 */
class InteractionStackFrame
