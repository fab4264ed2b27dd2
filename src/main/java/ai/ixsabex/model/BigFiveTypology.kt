/*
 * An empty personality typology; memory creates it with its no-argument constructor when it is
 * first read.
 */
package ai.ixsabex.model

class BigFiveTypology
