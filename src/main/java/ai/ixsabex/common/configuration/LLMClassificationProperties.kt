/*
 * Holds settings for LLM classification; it declares no properties.
 */
package ai.ixsabex.common.configuration

class LLMClassificationProperties
