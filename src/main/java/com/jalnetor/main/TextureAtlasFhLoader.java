package com.jalnetor.main;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;

/**
 * Atlas loader that ResourceLoader installs on its asset managers. The .atlas/.pack text and its
 * page images are read as plain files through the given resolver.
 */
public class TextureAtlasFhLoader extends TextureAtlasLoader {

	public TextureAtlasFhLoader(FileHandleResolver resolver) {
		super(resolver);
	}
}
