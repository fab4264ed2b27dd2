package ai.ixsabex.pipeline
