/*
 * Holds settings for Vertex AI models; it declares no properties.
 */
package ai.ixsabex.common.configuration

class VertexAiProperties
