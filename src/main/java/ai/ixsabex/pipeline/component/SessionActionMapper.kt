/*
 * Specializes ActionMapper so mappers receive a Session as their subject.
 */
package ai.ixsabex.pipeline.component

import ai.ixsabex.model.Session

interface SessionActionMapper : ActionMapper<Session>
