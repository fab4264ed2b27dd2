/*
 * An empty holder for generated profiles; memory keeps one of them per scope.
 */
package ai.ixsabex.model

class GeneratedProfiles
