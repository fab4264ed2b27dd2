/*
 * Contract for building an image model from a given model configuration.
 */
package ai.ixsabex.ai

import dev.langchain4j.model.image.ImageModel

interface ImageModelFactory {
    fun getModel(configuration: ModelConfiguration): ImageModel
}
