package com.jalnetor.main;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;

/**
 * Texture loader that ResourceLoader installs on its asset managers. Textures are read from plain
 * image files through the given resolver.
 */
public class TextureFhLoader extends TextureLoader {

	public TextureFhLoader(FileHandleResolver resolver) {
		super(resolver);
	}
}
