/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.milavel.coronawarriors.Model.LevelModels;

public class LevelsModel {

}
