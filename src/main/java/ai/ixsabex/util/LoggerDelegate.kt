package ai.ixsabex.util

import org.slf4j.LoggerFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Gives the SLF4J logger named after the class that owns the property.
 */
class LoggerDelegate : ReadOnlyProperty<Any, Logger> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Logger = LoggerFactory.getLogger(thisRef.javaClass)
}
