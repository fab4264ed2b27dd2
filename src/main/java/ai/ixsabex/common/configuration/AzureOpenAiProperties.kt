/*
 * Holds settings for Azure OpenAI models; it declares no properties.
 */
package ai.ixsabex.common.configuration

class AzureOpenAiProperties
