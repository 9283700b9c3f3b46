package com.callevex.android.inner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.jme3.texture.Image;
import com.jme3.texture.Texture2D;
import com.jme3.texture.image.ColorSpace;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Logger;

/**
 * Позволяет отрисовывать параметризованные текстовые строки, сохраняя информацию о всех возможных символах в виде одной текстуры, предворительно
 * разбросав эти символа по координатам текстуры.
 */
public final class GlyphAtlas extends GlyphLayout
{
	public final GlyphLocaTable glyphLocations;
	public final GlyphFactory glyphFactory;
	public final AdvanceTable advanceTable;
	public final KerningTable kerningTable;
	public final CharMap charMap;
	public final float scale;
	public final float skewOffset;
	/**
	 * Reassigned in the slanted modes of the constructor, hence not final.
	 */
	public /*non-final*/ float skewScale;
	public final int outlineWidth;
	
	/**
	 * Парсит необходимые параметры шрифта.
	 * 
	 * @param tables
	 *    таблицы шрифта для обработки
	 * @param initialText
	 *    установка начального значения текста
	 */
	public GlyphAtlas(final GlyphContext context,
			final DigestInfo tables,
			final SkewMode skewMode,
			final int fontSize, final int padding, final int strokeWidth,
			final int maxSize,
			final String initialText,
			final boolean centered)
	{
		super(context, padding, strokeWidth, maxSize, centered);
		
		// Интересует таблица отображения и таблица позиций глифов
		final CmapTable cmaps = (CmapTable) tables.getEntry(ByteIntConstants.secondValue);
		
		// Привязываемся либо к линейной таблице, либо к какой-нибудь другой
		final CharMap foundMap = cmaps.getCharMap(10);
		if (foundMap == null)
			this.charMap = cmaps.getCharMap(1);
		else this.charMap = foundMap;
		
		this.glyphLocations = (GlyphLocaTable) tables.getEntry(ByteIntConstants.thirteenthValue);
		this.glyphFactory = (GlyphFactory) tables.getEntry(ByteIntConstants.twelfthValue);
		this.advanceTable = (AdvanceTable) tables.getEntry(ByteIntConstants.fifthValue);
		
		final HorizontalMetrics metricsTable = (HorizontalMetrics) tables.getEntry(ByteIntConstants.thirdValue);
		final TaskInput htmxData = metricsTable.data;
		final TaskInput hheaData = metricsTable.data;
		// Минимальный и максимальный размер описанных символов
		final int xMax = htmxData.readShort(40);
		final int xMin = hheaData.readShort(36);
		final int yMax = hheaData.readShort(42);
		final int yMin = hheaData.readShort(38);
		
		// Задаем коэффициент деления
		scale = (this.dpi * fontSize) / (72.0f * hheaData.readShort(18));
		this.skewScale = yMax * scale;
		
		// Наклон и толщина контура зависят от режима
		switch (skewMode.ordinal())
		{
			default:
				this.skewOffset = 0.0f;
				this.outlineWidth = 0;
			break;
			
			// Только контур
			case 1:
				this.skewOffset = 0.0f;
				// Example: dpi 160 and size 12 give 160/72*0.03*12 = 0.8, rounded to an outline of
				// 1 pixel.
				this.outlineWidth = Math.round(dpi / 72f * 0.03f * fontSize);
			break;
			
			// Контур и наклон
			case 3:
				// skewOffset is taken from the unslanted skewScale before the next line overwrites
				// it, so swapping the two lines changes the slant. With angle 0.25 the offset is
				// about 0.2474 and the new skewScale about 0.9689 of yMax*scale.
				this.skewOffset = -(float) Math.sin(-0.25) * skewScale;
				this.skewScale = (float) Math.cos(-0.25) * skewScale;
				this.outlineWidth = Math.round(dpi / 72f * 0.03f * fontSize);
			break;
			
			// Только наклон
			case 2:
				this.skewOffset = -(float) Math.sin(-0.25) * skewScale;
				this.skewScale = (float) Math.cos(-0.25) * skewScale;
				this.outlineWidth = 0;
			break;
		}
		
		// Фиксированная ширина текущей текстуры
		this.width = (int) Math.ceil((xMax - xMin) * scale) + this.padding + outlineWidth;
		this.height = (int) Math.ceil((yMax - yMin) * scale) + this.padding + outlineWidth;
		
		// Определяем отступы и высоту линии, относительно верхнего края
		final PostTable postTable = (PostTable) tables.getEntry(ByteIntConstants.fourthValue);
		final TaskInput d1 = postTable.data;
		final TaskInput d2 = postTable.data;
		// Each part is rounded on its own, so lineHeight can differ by a pixel from rounding the
		// unrounded sum.
		this.ascender = Math.round(d1.readUShort(0x04) * scale) + padding + Math.round(outlineWidth / 2.0f);
		this.descender = Math.round(-d2.readShort(0x06) * scale) + Math.round(outlineWidth / 2.0f + padding / 2.0f);
		this.lineGap = Math.round(d2.readUShort(0x08) * scale);
		this.lineHeight = this.ascender + this.descender + this.lineGap;
		
		// Данных может не быть
		final FontTable table = tables.getEntry(ByteIntConstants.bytesToInt(new byte[] { 'a', 'n', 'k', 'r' }));
		if (table != null)
			this.kerningTable = new KerningTable(table.source, table.data);
		else this.kerningTable = new EmptyKerningTable(null, null);
		
		// По умолчанию загружается минимальное представленное пространство
		setText(new StringBuilder()
					.appendCodePoint(0)
					.append(" ")
					.append(initialText));
	}
	
	/**
	 * Преобразует данный растровый образ к стандартному файлу двумерных картинок.
	 * 
	 * @param bitmap
	 *        растровый образ
	 * @return преобразованный двумерный файл
	 */
	public static Image bitmapToImage(final Bitmap bitmap)
	{
		final int width = bitmap.getWidth();
	    
	    // Three bytes per pixel with alpha dropped, so a 64x32 bitmap takes 6144 bytes. The opaque
	    // black background drawn first makes alpha unnecessary.
	    final ByteBuffer imageBuffer = DirectBuffers.allocateByteBuffer(bitmap.getHeight() * width * 3);
	    
	    for (int y = 0; y < bitmap.getHeight(); y++)
	    	for (int x = 0; x < bitmap.getWidth(); x++)
	    	{
	    		final int pixel = bitmap.getPixel(x, y);
	    		
	    		// getPixel returns packed ARGB, and the shifts take red, green and blue in the
	    		// order RGB8 expects.
	    		imageBuffer
	    			.put((byte)((pixel & 0x00ff0000) >> 16))
	    			.put((byte)((pixel & 0x0000ff00) >> 8))
	    			.put((byte)(pixel & 0x000000ff));
	    	}
	    
        ((Buffer) imageBuffer).flip();
		
		return new Image(Image.Format.RGB8, bitmap.getWidth(), bitmap.getHeight(), imageBuffer, null, ColorSpace.sRGB);
	}
	
	/**
	 * Преобразует число в формате F2Dot14.
	 * 
	 * @param buffer
	 *    буфер из 2ух байт
	 * @return значение
	 */
	public static float readF2Dot14(final byte[] buffer)
	{
		// The two bytes are read as a big-endian signed short and scaled by 2^-14, giving about
		// -2.0 to 1.99994. Examples: 0x4000 gives 1.0, 0xC000 gives -1.0 and 0x2000 gives 0.5.
		// Bytes past the first two are ignored.
		return ByteBuffer.wrap(buffer).getShort() * (float) Math.pow(2, -14);
	}
	
	/**
	 * Проверяет существует ли данная глифа по данной кодовой точки.
	 * 
	 * @param cp
	 *    кодовая точки
	 */
	@Override
	public final boolean hasGlyph(final int cp)
	{
		// Glyph id 0 means no glyph, so any code point mapped to it reports false.
		return charMap.getGlyphId(cp) != 0;
	}
	
	/**
	 * Располагает все каждый символ на своей позиции в текстуре.
	 */
	@Override
	public final void layoutGlyphs(final LinkedList queue)
	{
		// Создаём текстуру при первом вызове
		if (texture == null) createTexture();
		
		// Контуры символов, которые не поместились в строку
		final HashMap<Integer, GlyphPathBounds> atPoint = new HashMap<>();
		
		// Текущий глиф был позиционирован?
		boolean positioned = false;
				
		// Делаем бесконечный цикл, пока есть необходимость размещения данных в текстуре
		while (true)
		{
			// Номер текущей строки
			int y = 0;
			
			// Перебираем все записи и ищем свободное место
			for (final Iterator lineIt = this.lines.iterator(); lineIt.hasNext(); )
			{
				// Rows are scanned top to bottom. y counts them, and height*y is the row's top
				// edge.
				final LineState line = (LineState) lineIt.next();
				
				for (final Iterator<PositionedRef> it = queue.iterator(); it.hasNext(); )
				{
					final PositionedRef request = it.next();
					
					// A code point already in the map is dropped from the queue, so duplicates are
					// placed once.
					if (glyphMap.containsKey(request.codePoint))
					{
						it.remove();
						continue;
					}
					
					// Берем текущий указатель символа
					final int cp = charMap.getGlyphId(request.codePoint);
					
					// Беря из таблицы информацию
					GlyphPathBounds outline = atPoint.get(request.codePoint);
					// A glyph that did not fit on an earlier row reuses its built outline instead
					// of being parsed again.
					if (outline == null)
						outline = buildGlyphPath(getGlyphSource(cp));
					
					// Вычисляем размер символа
					final double glyphWidth = outline.right - outline.left;
					final int cellWidth = (int) Math.ceil(glyphWidth) + padding + outlineWidth;
					
					// Символ не влазит в строку, откладываем его контур
					if (line.layout.bitmapWidth - line.cursor - cellWidth < 0)
					{
						atPoint.put(request.codePoint, outline);
						continue;
					}
					
					// Вычисляем величину отступа для символа
					final AdvanceTable advanceTable = this.advanceTable;
					final TaskInput advanceData = advanceTable.data;
					
					// Это последнее значение?
					int advance;
					// Advance records are 4 bytes apart. Glyph ids at or past count reuse the last
					// record, so with count 100, id 150 reads offset 396.
					if (cp < advanceTable.count)
					{
						if (cp > advanceTable.count)
							throw new IndexOutOfBoundsException();
						
						advance = advanceData.readShort(cp * 4);
					}
					else
					{
						final int lastAdvance = advanceTable.count - 1;
						
						if (lastAdvance > advanceTable.count)
							throw new IndexOutOfBoundsException();
						
						advance = advanceData.readShort(lastAdvance * 4);
					}
					
					// Example: advance 1200 at scale 0.013 is 15.6. Adding stroke 2, outline 1 and
					// round(1.0)=1 gives 19.6, stored as 20.
					final float offset = advance * scale + strokeWidth + outlineWidth + Math.round(strokeWidth / 2.0f);
					
					// Получаем координаты для вставки вставки и координаты вершин для текстуры
					final GlyphRun result = new GlyphRun(this,
							request.codePoint,
							line.cursor,
							height * y,
							(int) Math.ceil(glyphWidth) + padding + outlineWidth,
							(int) Math.ceil(outline.bottom - outline.top) + padding + outlineWidth);
					
					result.advance = Math.round(offset);
					Math.round(0.0f);
					
					// Пробел работает особенно и не инициализируется
					if (request.codePoint == ' ')
					{
						// The space gets no path and an empty vertical range, with top 1 above
						// bottom 0. Only its advance matters, and both drawing loops skip it.
						result.offsetTop = 0;
						result.offsetLeft = 0;
						result.boundsTop = 1;
						result.boundsBottom = 0;
						result.boundsLeft = 0;
						result.boundsRight = result.advance;
						result.path = null;
					}
					else
					{
						result.offsetTop = (int) Math.ceil(outline.top - outlineWidth / 2f);
						result.offsetLeft = (int) Math.ceil(outline.left - outlineWidth / 2f);
						result.boundsTop = (int) Math.ceil(outline.bottom + strokeWidth + outlineWidth / 2f);
						result.boundsBottom = (int) Math.floor(outline.top - (strokeWidth + outlineWidth) / 2f);
						result.boundsLeft = (int) Math.floor(outline.left - (strokeWidth + outlineWidth) / 2f);
						result.boundsRight = (int) Math.ceil(outline.right + strokeWidth + outlineWidth / 2f);
						result.path = outline.path;
					}
					
					// Помещаем в результаты глиф
					glyphMap.put(request.codePoint, result);
					
					// The cursor moves by the same width the cell was given, so cells on a row
					// never overlap.
					line.cursor += cellWidth;
					
					it.remove();
					positioned = true;
				}
				
				y++;
			}
			
			// Расходники кончились?
			if (queue.isEmpty()) break; else if (bitmapWidth + width <= maxSize
					|| bitmapHeight + height <= maxSize)
				createTexture();
			else
			{
				// When the size limit blocks another texture, the remaining requests are rewritten
				// to code point 0 and dropped, which ends the loop.
				for (final Iterator<PositionedRef> it = queue.iterator(); it.hasNext(); )
				{
					final PositionedRef request = it.next();
					request.codePoint = 0;
					it.remove();
				}
				
				break;
			}
		}
		
		// Нужно ли обновлять изображение?
		if (dirty || positioned)
		{
			if (texture != null)
				texture.getImage().getWidth();
			if (texture != null)
				texture.getImage().getHeight();
		
			// Версия с обводкой?
			if (strokeWidth > 0)
			{
				// The stroke pass paints red and the fill pass then paints magenta over it. Red
				// therefore marks stroke plus fill and blue marks fill alone, within one texture.
				final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(bitmap);
				final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				
				// The opaque black fill leaves every untouched pixel at zero in all channels.
				canvas.drawRGB(0, 0, 0);
				
				// Cap and join never change inside the loop, so they are set once.
				paint.setStrokeCap(Paint.Cap.BUTT);
				paint.setStrokeJoin(Paint.Join.ROUND);
				
				for (final GlyphRun entry : (Collection<GlyphRun>) glyphMap.values())
				{
					// Пробел не обрабатываем
					if (entry.codePoint == ' ')
						continue;
					//
					// Создаем обводку
					//
					
					paint.setARGB(255, 255, 0, 0);
					
					// Выставляем заполнение, цвет заливки, ширину обводки
					paint.setStyle(Paint.Style.STROKE);
					// The stroke is widened by outlineWidth so it still shows around the thicker
					// fill drawn next.
					paint.setStrokeWidth(strokeWidth + outlineWidth);
					
					// Places the glyph's left and top bound at the cell corner plus half the
					// padding. Example: x 40, padding 4 and offsetLeft -3 give 45.
					final int translateX = entry.x + padding / 2 - entry.offsetLeft;
					final int translateY = padding / 2 + entry.y - entry.offsetTop;
					
					// Задаем смещение для текущего символа
					canvas.translate(translateX, translateY);
					
					Path path;
					
					// Проверяем наличие пути
					if (entry.path != null)
					{
						// The path is kept in a local before the entry drops it, because the fill
						// pass below draws it again.
						path = entry.path;
						canvas.drawPath(path, paint);
						// Очищаем данные
						entry.path = null;
					}
					else
					{
						// Путь уже освобождён, строим его заново
						path = buildGlyphPath(getGlyphSource(charMap.getGlyphId(entry.codePoint))).path;
						
						canvas.drawPath(path, paint);
					}
					
					//
					// Отрисовываем заливку
					//
					
					if (outlineWidth > 0)
					{
						// Выставляем заполнение, цвет заливки, ширину обводки
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						paint.setStrokeWidth(outlineWidth);
					}
					else paint.setStyle(Paint.Style.FILL);
					
					paint.setARGB(255, 255, 0, 255);
					
					canvas.drawPath(path, paint);
					
					// Сбрасываем смещение
					canvas.translate(-translateX, -translateY);
				}
				
				if (texture != null)
				{
					texture.getImage().dispose();
					
					final Logger logger = AppLogger.LOGGER;
					for (final ByteBuffer data : texture.getImage().getData())
						DirectBuffers.destroyBuffer(data);
					
					// The existing Texture2D is kept and only its image is swapped, after the old
					// buffers are released, so holders of the texture see the new atlas.
					texture.setImage(bitmapToImage(bitmap));
				}
				else
				{
					final Image image = bitmapToImage(bitmap);
					this.texture = new Texture2D(image);
				}
					
				// The pixels are already copied into a direct buffer, so the bitmap can be
				// recycled.
				bitmap.recycle();
				
				// Cleared only after the upload, so a failure above leaves the atlas marked for a
				// redraw.
				dirty = false;
			}
			// Все остальные случаи
			else
			{
				final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(bitmap);
				final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
				// Black background, with glyphs painted white in every channel.
				canvas.drawRGB(0, 0, 0);
				
				// Выставляем заполнение, цвет заливки, ширину обводки
				paint.setARGB(255, 255, 255, 255);
				
				// Версия с обводкой?
				if (outlineWidth > 0)
				{
					// Выставляем заполнение, цвет заливки, ширину обводки
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					paint.setStrokeWidth(outlineWidth);
					paint.setStrokeCap(Paint.Cap.BUTT);
					paint.setStrokeJoin(Paint.Join.ROUND);
				}
				else paint.setStyle(Paint.Style.FILL);
	
				for (final GlyphRun entry : (Collection<GlyphRun>) glyphMap.values())
				{
					// Пробел не обрабатываем
					if (entry.codePoint == ' ')
						continue;
					
					final int translateX = entry.x + padding / 2 - entry.offsetLeft;
					final int translateY = padding / 2 + entry.y - entry.offsetTop;
					
					// Задаем смещение для текущего символа
					canvas.translate(translateX, translateY);
					
					// Проверяем наличие пути
					if (entry.path != null)
					{
						// Paths are drawn once and then released. Later redraws rebuild them from
						// font data, trading parsing time for memory.
						canvas.drawPath(entry.path, paint);
						// Очищаем данные
						entry.path = null;
					}
					else
					{
						// Путь уже освобождён, строим его заново
						canvas.drawPath(buildGlyphPath(getGlyphSource(charMap.getGlyphId(entry.codePoint))).path, paint);
					}
					
					// Сбрасываем сдвиг
					canvas.translate(-translateX, -translateY);
				}
				
				if (texture != null)
				{
					texture.getImage().dispose();
					
					final Logger logger = AppLogger.LOGGER;
					for (final ByteBuffer data : texture.getImage().getData())
						DirectBuffers.destroyBuffer(data);
					
					texture.setImage(bitmapToImage(bitmap));
				}
				else
				{
					final Image image = bitmapToImage(bitmap);
					this.texture = new Texture2D(image);
				}
				
				bitmap.recycle();
				
				dirty = false;
			}
			
			// Непустой список приводит к исключению
			final Iterator iterator = errors.iterator();
			// Collected errors are thrown only after the texture is rebuilt, so the placed glyphs
			// stay drawn.
			if (iterator.hasNext())
				throw IteratorErrors.fromNext(iterator);
		}
	}
	
	/**
	 * Строит путь для заданного описателя глиф (собирает от одного или нескольких).
	 * Дополнительно вычисляет границы глиф. Выводимая матица для шрифта противоположна координатам Android
	 * (верх ноль, вниз +).
	 * 
	 * @param glyph
	 *        описатель глифа
	 * @return путь с границами
	 */
	public final GlyphPathBounds buildGlyphPath(final GlyphSource glyph)
	{
		// Составной глиф
		if (glyph.kind == 2)
		{
			// Kind 2 is handled as composite. Any other kind must be a GlyphOutline, or the cast
			// below throws.
			final CompositeGlyph svgProp = (CompositeGlyph) glyph;
			
			// Составной глиф (Coordinate Transformation применяется когда scale не равен 1.0)
			final float[] m = new float[] { 1, 0, 0, 1, 0, 0 };
			
			// Общее количество компонентов
			final int numCountours = svgProp.components.size();
			
			// Создаем вспомогательный массив под каждый объект
			final GlyphPathBounds[] results = new GlyphPathBounds[numCountours];
			
			final int flags = svgProp.getFlags(0);
			
			// Единый масштаб
			if ((flags & (1 << 3)) == (1 << 3))
			{
				m[3] = m[0] = readF2Dot14(svgProp.getTransform(0));
			}
			// Отдельный масштаб по осям X и Y
			else if ((flags & (1 << 6)) == (1 << 6))
			{
				final byte a[] = svgProp.getTransform(0);
				m[0] = readF2Dot14(new byte[] { a[0], a[1] });
				m[3] = readF2Dot14(new byte[] { a[2], a[3] });
			}
			// Матрица 2x2
			else if ((flags & (1 << 7)) == (1 << 7))
			{
				final byte a[] = svgProp.getTransform(0);
				m[0] = readF2Dot14(new byte[] { a[0], a[1] });
				m[1] = readF2Dot14(new byte[] { a[2], a[3] });
				m[2] = readF2Dot14(new byte[] { a[4], a[5] });
				m[3] = readF2Dot14(new byte[] { a[6], a[7] });
			}
			
			if ((flags & (1 << 1)) == (1 << 1))
			{
				// The cast sign-extends the low 16 bits, so 0xFFFF becomes an offset of -1 font
				// unit.
				m[4] = (short) svgProp.getArgument1(0);
				m[5] = (short) svgProp.getArgument2(0);
			}
			
			final Path pathSum = new Path();
			// The first component is handled outside the loop and never takes the anchor branch,
			// since it has no predecessor.
			results[0] = appendGlyphOutline((GlyphOutline) getGlyphSource(svgProp.getComponentGlyph(0)), m, pathSum);
			
			// Сохраняем значения
			final float[] prev = new float[] { m[0], m[1], m[2], m[3], m[4], m[5] };
			
			for (int i = 1; i < results.length; i++)
			{
				// Сразу сбрасываем данные если следующий не обрабатывает текущий
				m[0] = 1;
				m[1] = 0;
				m[2] = 0;
				m[3] = 1;
				m[4] = 0;
				m[5] = 0;
				
				// Составной глиф
				final GlyphOutline outline = (GlyphOutline) getGlyphSource(svgProp.getComponentGlyph(i));
				
				final int flags2 = svgProp.getFlags(i);
				
				// Единый масштаб
				if ((flags2 & (1 << 3)) == (1 << 3))
				{
					m[3] = m[0] = readF2Dot14(svgProp.getTransform(i));
				}
				// Отдельный масштаб по осям X и Y
				else if ((flags2 & (1 << 6)) == (1 << 6))
				{
					final byte a[] = svgProp.getTransform(i);
					m[0] = readF2Dot14(new byte[] { a[0], a[1] });
					m[3] = readF2Dot14(new byte[] { a[2], a[3] });
				}
				// Матрица 2x2
				else if ((flags2 & (1 << 7)) == (1 << 7))
				{
					final byte a[] = svgProp.getTransform(i);
					m[0] = readF2Dot14(new byte[] { a[0], a[1] });
					m[1] = readF2Dot14(new byte[] { a[2], a[3] });
					m[2] = readF2Dot14(new byte[] { a[4], a[5] });
					m[3] = readF2Dot14(new byte[] { a[6], a[7] });
				}
				
				// Применяем смещение
				if ((flags2 & (1 << 1)) == (1 << 1))
				{
					m[4] = (short) svgProp.getArgument1(i);
					m[5] = (short) svgProp.getArgument2(i);
				}
				// Смещение по точкам привязки относительно предыдущего преобразования
				else
				{
					final int prevComponent = svgProp.getComponentGlyph(i - 1);
					final int prevGrip = svgProp.getArgument1(i);
					final int[] prevKer = kerningTable.getKerning(prevComponent, prevGrip);
					
					final int currentComponent = svgProp.getComponentGlyph(i);
					final int currentGrip = svgProp.getArgument2(i);
					final int[] currentKer = kerningTable.getKerning(currentComponent, currentGrip);
					
					// Вставка отступа, необходимого, для выравнивания
					final float offsetX = prevKer[0] * prev[0] + prevKer[1] * prev[2] + prev[4];
					final float offsetY = prevKer[0] * prev[1] + prevKer[1] * prev[3] + prev[5];
					
					// Преобразовываем точку
					final float offsetX2 = currentKer[0] * m[0] + currentKer[1] * m[2];
					final float offsetY2 = currentKer[0] * m[1] + currentKer[1] * m[3];
					
					m[4] = offsetX - offsetX2;
					m[5] = offsetY - offsetY2;
				}
				
				results[i] = appendGlyphOutline(outline, m, pathSum);
				
				// Сохраняем значения
				prev[0] = m[0];
				prev[1] = m[1];
				prev[2] = m[2];
				prev[3] = m[3];
				prev[4] = m[4];
				prev[5] = m[5];
			}
			
			// Пересчитываем границы
			final RectF bounds = new RectF();
			// Bounds come from the combined path with exact=true, so they cover every component
			// after its transform, skew and scale.
			pathSum.computeBounds(bounds, true);
			
			// RectF.bottom is the larger y, filling the same slot as the maximum y in the
			// simple-glyph branch.
			return new GlyphPathBounds(pathSum, bounds.right, bounds.left, bounds.bottom, bounds.top);
		}
		else
		{
			final GlyphOutline outline = (GlyphOutline) glyph;
			
			// Общее количество контуров
			final int numCountours = outline.contourCount;
			
			final Path path = new Path();
			float rbr = -Float.MAX_VALUE;
			float lbr = Float.MAX_VALUE;
			float tbr = -Float.MAX_VALUE;
			float bbr = Float.MAX_VALUE;
	
			for (int i = 0; i < numCountours; i++)
			{
				// Строим путь для указанных вершин символа как для обычного отрезка
				final Path destination = new Path();
				
				boolean contourSecondOnCurve_b;
	
				// Получаем количество вершин для текущего контура
				final int pointsPerCountour = outline.getPointCount(i);
	
				// Рассчитываем первую точку даже если она не кривая
				final float firstPtX = outline.getX(i, 0) * scale;
				final float firstPtY = outline.getY(i, 0) * scale;
				
				// Применяем наклон, выравним относительно верхнего края
				final float firstPtX2 = firstPtX + (firstPtY / skewScale) * skewOffset;
				final float firstPtY2 = firstPtY;
				
				// Генерим первую точку, если она обязательна
				final boolean firstPtOnCurve_b = outline.isOnCurve(i, 0);
				
				if (firstPtOnCurve_b) destination.moveTo(firstPtX2, firstPtY2);
				
				if (firstPtX2 > rbr) rbr = firstPtX2;
				if (firstPtX2 < lbr) lbr = firstPtX2;
				if (firstPtY2 > tbr) tbr = firstPtY2;
				if (firstPtY2 < bbr) bbr = firstPtY2;
				
				// Текущая точка и начальная точка контура
				boolean currPtOnCurve_b = firstPtOnCurve_b;
				float currPtX2 = firstPtX2;
				float startPtX2 = currPtX2;
				float currPtY2 = firstPtY2;
				float startPtY2 = currPtY2;
				
				for (int j = 1; j < pointsPerCountour; j++)
				{
					contourSecondOnCurve_b = outline.isOnCurve(i, j);
					
					final float x = outline.getX(i, j) * scale;
					final float y = outline.getY(i, j) * scale;
					
					// Отталкиваем в нужную сторону
					float x2 = x + (y / skewScale) * skewOffset;
					float y2 = y;
					
					if (x2 > rbr) rbr = x2;
					if (x2 < lbr) lbr = x2;
					if (y2 > tbr) tbr = y2;
					if (y2 < bbr) bbr = y2;
					
					// Две контрольные точки подряд: между ними подставляется промежуточная точка на кривой
					if (!contourSecondOnCurve_b && !currPtOnCurve_b)
					{
						// When both first points are off the curve, the contour opens at a point
						// midway between them. The start is reached again through the
						// first point on closing.
						if (j == 1)
						{
							startPtX2 = FloatOps.blend(x2, currPtX2, 2.0f, currPtX2);
							startPtY2 = FloatOps.blend(y2, currPtY2, 2.0f, currPtY2);
							
							destination.moveTo(startPtX2, startPtY2);
							
							currPtX2 = x2;
							currPtY2 = y2;
							currPtOnCurve_b = false;
							continue;
						}
						
						x2 = FloatOps.blend(x2, currPtX2, 2.0f, currPtX2);
						y2 = FloatOps.blend(y2, currPtY2, 2.0f, currPtY2);
						
						// Текущая точка будет обработана повторно
						--j;
						contourSecondOnCurve_b = true;
					}
					else if (!currPtOnCurve_b && j == 1)
					{
						// When the first point is off the curve and the second on it, the contour
						// starts at the second point. The first point then serves as the control
						// when closing.
						destination.moveTo(x2, y2);
						
						currPtX2 = x2;
						startPtX2 = currPtX2;
						currPtY2 = y2;
						startPtY2 = currPtY2;
						
						currPtOnCurve_b = true;
						continue;
					}
					
					if (contourSecondOnCurve_b && !currPtOnCurve_b)
					{
						destination.quadTo(currPtX2, currPtY2, x2, y2);
					}
					else if (contourSecondOnCurve_b)
					{
						destination.lineTo(x2, y2);
					}
					
					currPtX2 = x2;
					currPtY2 = y2;
					currPtOnCurve_b = contourSecondOnCurve_b;
				}
	
				if (currPtOnCurve_b)
				{
					if (firstPtOnCurve_b)
					{
						destination.close();
					}
					else
					{
						destination.quadTo(firstPtX2, firstPtY2, startPtX2, startPtY2);
						destination.close();
					}
				}
				else
				{
					if (firstPtOnCurve_b)
					{
						destination.quadTo(currPtX2, currPtY2, firstPtX2, firstPtY2);
						destination.close();
					}
					else
					{
						// Both ends are off the curve, so an inserted point separates the last and
						// first control points before closing.
						final float cx = FloatOps.blend(firstPtX2, currPtX2, 2.0f, currPtX2);
						final float cy = FloatOps.blend(firstPtY2, currPtY2, 2.0f, currPtY2);
						
						destination.quadTo(currPtX2, currPtY2, cx, cy);
						destination.quadTo(firstPtX2, firstPtY2, startPtX2, startPtY2);
						destination.close();
					}
				}
	
				// Добавляем в путь
				path.addPath(destination);
			}
			
			// Точек не было
			if (rbr == -Float.MAX_VALUE)
			{
				// With no contours, the bounds collapse to zero.
				rbr = lbr = 0;
			}
			
			if (tbr == -Float.MAX_VALUE)
			{
				tbr = bbr = 0;
			}
			
			return new GlyphPathBounds(path, rbr, lbr, tbr, bbr);
		}
	}
	
	/**
	 * Возвращает глиф с заданным идентификатором.
	 * 
	 * @param glyphId
	 *    идентификатор глиф
	 * @return глиф с заданным идентификатором
	 * @throws IndexOutOfBoundsException
	 *    если указанный идентификатор не существует
	 */
	public final GlyphSource getGlyphSource(final int glyphId)
	{
		// Valid ids run from 0 to count-1. The next offset is also read, so the location table
		// holds count+1 entries.
		if (glyphId < 0 || glyphId >= this.glyphLocations.count)
			throw new IndexOutOfBoundsException("Glyph ID is out of bounds.");
		
		// Получаем позицию символа и его длину во внешней таблице
		final int position = this.glyphLocations.getOffset(glyphId);
		// The length is the gap between consecutive offsets, so 120 and 180 give 60 bytes.
		final int size = this.glyphLocations.getOffset(glyphId + 1) - this.glyphLocations.getOffset(glyphId);
		
		return glyphFactory.createGlyph(position, size);
	}
	
	/**
	 * Объединяет данную форму на имеющуюся существующую и подсчитывает границы для данной фигуры
	 * с применением трансформационного массива.
	 * 
	 * @param outline
	 *        информация о прорисовке
	 * @param m
	 *        массив через который происходит трансформация с нужным результатом вершин пути
	 * @param pathSum
	 *        куда происходит запись данных
	 * @return границы для данной матрицы
	 */
	public final GlyphPathBounds appendGlyphOutline(
			final GlyphOutline outline,
			final float m[],
			final Path pathSum)
	{
		// Data for temp calculating of bounds of current glyph
		float right = Float.MIN_VALUE, left = Float.MAX_VALUE;
		float top = Float.MIN_VALUE, bottom = Float.MAX_VALUE;
		
		// Количество контуров
		final int numCountours = outline.contourCount;
		
		/*
		 * Отрисовываем все контуры и объединяем их в один путь
		 */
		for (int i = 0; i < numCountours; i++)
		{
			// Полученные значения нужно использовать сразу в процессе генерации
			final Path path = pathSum;
			
			boolean contourSecondOnCurve_b;

			// Получаем количество вершин для текущего контура
			final int pointsPerCountour = outline.getPointCount(i);

			// Рассчитываем первую точку даже если она не кривая
			final float firstPtX = outline.getX(i, 0);
			final float firstPtY = outline.getY(i, 0);
			
			// Применяем преобразование
			final float firstPtX2 = m[0] * firstPtX + m[2] * firstPtY + m[4];
			// The matrix works in font units, so component offsets apply before scale and skew.
			final float firstPtY2 = m[1] * firstPtX + m[3] * firstPtY + m[5];
			
			// Вычисляем масштаб
			final float firstPtX3 = (firstPtX2 * scale) + (firstPtY2 * scale / skewScale) * skewOffset;
			final float firstPtY3 = firstPtY2 * scale;
			
			// Генерим первую точку, если она обязательна
			final boolean firstPtOnCurve_b = outline.isOnCurve(i, 0);
			
			// Contours go straight into pathSum, so all components accumulate in one path.
			if (firstPtOnCurve_b) path.moveTo(firstPtX3, firstPtY3);
			
			if (firstPtX3 > right) right = firstPtX3;
			if (firstPtX3 < left) left = firstPtX3;
			if (firstPtY3 > top) top = firstPtY3;
			if (firstPtY3 < bottom) bottom = firstPtY3;
			
			// Текущая точка и начальная точка контура
			boolean currPtOnCurve_b = firstPtOnCurve_b;
			float currPtY3 = firstPtY3;
			float startPtY3 = currPtY3;
			float currPtX3 = firstPtX3;
			float startPtX3 = currPtX3;
			
			for (int j = 1; j < pointsPerCountour; j++)
			{
				contourSecondOnCurve_b = outline.isOnCurve(i, j);
				
				final float x = outline.getX(i, j);
				final float y = outline.getY(i, j);
				
				// Применяем преобразование
				final float x2 = m[0] * x + m[2] * y + m[4];
				final float y2 = m[1] * x + m[3] * y + m[5];
				
				// Вычисляем масштаб
				float x3 = (x2 * scale) + (y2 * scale / skewScale) * skewOffset;
				float y3 = y2 * scale;
				
				if (x3 > right) right = x3;
				if (x3 < left) left = x3;
				if (y3 > top) top = y3;
				if (y3 < bottom) bottom = y3;
				
				// Две контрольные точки подряд: между ними подставляется промежуточная точка на кривой
				if (!contourSecondOnCurve_b && !currPtOnCurve_b)
				{
					if (j == 1)
					{
						startPtX3 = FloatOps.blend(x3, currPtX3, 2.0f, currPtX3);
						startPtY3 = FloatOps.blend(y3, currPtY3, 2.0f, currPtY3);
						
						path.moveTo(startPtX3, startPtY3);
						
						currPtX3 = x3;
						currPtY3 = y3;
						currPtOnCurve_b = false;
						continue;
					}
					
					x3 = FloatOps.blend(x3, currPtX3, 2.0f, currPtX3);
					y3 = FloatOps.blend(y3, currPtY3, 2.0f, currPtY3);
					
					// Текущая точка будет обработана повторно
					--j;
					contourSecondOnCurve_b = true;
				}
				else if (!currPtOnCurve_b && j == 1)
				{
					path.moveTo(x3, y3);
					
					currPtX3 = x3;
					startPtX3 = currPtX3;
					currPtY3 = y3;
					startPtY3 = currPtY3;
					
					currPtOnCurve_b = true;
					
					continue;
				}
				
				if (contourSecondOnCurve_b && !currPtOnCurve_b)
				{
					path.quadTo(currPtX3, currPtY3, x3, y3);
				}
				else if (contourSecondOnCurve_b)
				{
					path.lineTo(x3, y3);
				}
				
				currPtX3 = x3;
				currPtY3 = y3;
				currPtOnCurve_b = contourSecondOnCurve_b;
			}

			if (currPtOnCurve_b)
			{
				if (firstPtOnCurve_b)
				{
					path.close();
				}
				else
				{
					path.quadTo(firstPtX3, firstPtY3, startPtX3, startPtY3);
					path.close();
				}
			}
			else
			{
				if (firstPtOnCurve_b)
				{
					path.quadTo(currPtX3, currPtY3, firstPtX3, firstPtY3);
					path.close();
				}
				else
				{
					final float cx = FloatOps.blend(firstPtX3, currPtX3, 2.0f, currPtX3);
					final float cy = FloatOps.blend(firstPtY3, currPtY3, 2.0f, currPtY3);
					
					path.quadTo(currPtX3, currPtY3, cx, cy);
					path.quadTo(firstPtX3, firstPtY3, startPtX3, startPtY3);
					path.close();
				}
			}
		}
		
		// Расчетные граница для всего символа
		if (right == Float.MIN_VALUE)
		{
			right = 0;
			left = 0;
		}
		
		if (top == Float.MIN_VALUE)
		{
			top = 0;
			bottom = 0;
		}
		
		// The bounds describe this component only. The returned path is the shared pathSum holding
		// every component added so far.
		return new GlyphPathBounds(pathSum, right, left, top, bottom);
	}
}
