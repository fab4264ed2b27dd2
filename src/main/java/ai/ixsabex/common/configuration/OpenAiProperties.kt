/*
 * Holds settings for OpenAI models; it declares no properties.
 */
package ai.ixsabex.common.configuration

class OpenAiProperties
