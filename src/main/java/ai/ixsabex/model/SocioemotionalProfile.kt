/*
 * An empty socioemotional profile; memory creates it per scope when it is first read.
 */
package ai.ixsabex.model

class SocioemotionalProfile
