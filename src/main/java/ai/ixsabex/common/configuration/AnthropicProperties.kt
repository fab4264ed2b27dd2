/*
 * Holds settings for Anthropic models; it declares no properties.
 */
package ai.ixsabex.common.configuration

class AnthropicProperties
