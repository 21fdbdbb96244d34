// Stand-in for DataFixerUpper's Type: a data-fixer type (only named; block entity types pass null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
