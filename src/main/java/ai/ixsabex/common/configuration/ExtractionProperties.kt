/*
 * Holds settings for extraction; it declares no properties.
 */
package ai.ixsabex.common.configuration

class ExtractionProperties
