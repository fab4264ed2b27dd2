/*
 * Short local names for java.time.ZoneId and the SLF4J Logger.
 */
package ai.ixsabex.util

typealias ZoneId = java.time.ZoneId

typealias Logger = org.slf4j.Logger
